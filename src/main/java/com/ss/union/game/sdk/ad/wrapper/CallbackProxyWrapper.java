/*
 * Subclasses fix T by extending with a concrete listener interface and may override onCall to log
 * each event before it is forwarded.
 */
package com.ss.union.game.sdk.ad.wrapper;

import com.ss.union.game.sdk.common.util.logger.LogUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;

/** Forwards each call to the game's callback and logs, instead of throwing, what it throws. */
public abstract class CallbackProxyWrapper<T> {
    @SuppressWarnings("unchecked")
    public T wrapper(final T callback) {
        // A null callback gives null rather than a proxy, so callers still have to handle a
        // missing listener.
        if (callback == null) {
            return null;
        }
        // getClass() is the subclass, so its generic superclass is CallbackProxyWrapper<X> and X
        // becomes the proxied interface. This needs a direct subclass that names a concrete
        // interface, as every wrapper here does.
        final Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Runs before forwarding and outside the try, so an exception from onCall is not
                // caught here.
                onCall(method.getName());
                try {
                    // Only an exception thrown by the callback is caught; the call then returns
                    // null, which fits the void methods of these listeners.
                    return method.invoke(callback, args);
                } catch (InvocationTargetException e) {
                    LogUtils.log("Ad_Mediation 广告", type.getSimpleName() + "." + method.getName()
                            + " threw " + e.getCause());
                    return null;
                }
            }
        });
    }

    protected void onCall(String method) {
    }
}
