/*
 * Turns a raw JSON reply string into a callback result. Each getSubscriber overload wraps a
 * listener in an EnvelopeSubscriber and maps its onSuccess and onFailed to that listener's
 * methods. onNext reads the envelope and either deserialises returnData into the type that typeOf
 * found on the listener when the subscriber was built, or reports a failure. Transport errors
 * reach onError and become codes through codeOf. Failures taken from the server reply carry
 * fromServer true; parse and transport failures carry false.
 */
package com.dorrora.eob.network;

import android.text.TextUtils;

import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.interfaces.ResultResponseListener;
import com.dorrora.eob.network.api.ResponseCodeCommonManager;
import com.dorrora.eob.utils.GsonInstance;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

/**
 * 把回调包装成 rx.Subscriber，交给 UserManager / InterfaceManager 的请求。
 * 收到的是服务器返回的原文（在主线程）：returnCode 为 "0000" 时把 returnData 按回调声明的泛型解析后交给 success，
 * returnSize 作为第一个字符串；其余 code 交给 fialed(code, msg)。
 * 解析的类型取自回调匿名类的泛型（new ResponseResultListener&lt;LoginResponse&gt;(){...}），
 * 所以 Subscriber 本身的泛型不影响解析；泛型为 String、Object 或原始类型时给出 returnData 的原文。
 */
public class PostSubscriber<T> {

    /**
     * The listener must be non-null: typeOf copes with null, but both callbacks call it directly.
     * Only the code and message reach fialed; fromServer is dropped here.
     */
    public Subscriber<T> getSubscriber(final ResponseResultListener listener) {
        return cast(new EnvelopeSubscriber(typeOf(listener, ResponseResultListener.class)) {
            @Override
            void onSuccess(Object data, String returnSize) {
                listener.success(data);
            }

            @Override
            void onFailed(String code, String msg, boolean fromServer) {
                listener.fialed(code, msg);
            }
        });
    }

    public Subscriber<T> getSubscriber(final ResponseResultExtendListener listener) {
        return cast(new EnvelopeSubscriber(typeOf(listener, ResponseResultExtendListener.class)) {
            @Override
            void onSuccess(Object data, String returnSize) {
                // Unlike the first overload, returnSize reaches the listener; the last two
                // arguments are always empty strings here.
                listener.success(data, returnSize, "", "");
            }

            @Override
            void onFailed(String code, String msg, boolean fromServer) {
                listener.fialed(code, msg);
            }
        });
    }

    /**
     * InterfaceManager 用；listener 可以为 null（结果不关心）
     */
    public Subscriber<T> getSubscriber(final ResultResponseListener listener) {
        // Same envelope handling as the other overloads, but this listener also learns whether a
        // failure came from the server reply (true) or from transport or parsing (false).
        return cast(new EnvelopeSubscriber(typeOf(listener, ResultResponseListener.class)) {
            @Override
            void onSuccess(Object data, String returnSize) {
                if (listener != null) {
                    listener.success(data, returnSize, "", "");
                }
            }

            @Override
            void onFailed(String code, String msg, boolean fromServer) {
                if (listener != null) {
                    listener.fialed(code, msg, fromServer);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private Subscriber<T> cast(Subscriber<?> subscriber) {
        // T is erased at run time, so this cast never fails here. The observable subscribed with
        // the result must emit String items, since onNext receives each item as a String.
        return (Subscriber<T>) subscriber;
    }

    /**
     * 回调匿名类实现接口时写下的泛型参数；取不到时按 String 处理
     */
    private static Type typeOf(Object listener, Class<?> face) {
        // Walks the listener's class and then its superclasses, checking only the interfaces each
        // class names directly. An interface reached only through another interface isn't found.
        for (Class<?> c = listener == null ? null : listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                // Matching on the raw type picks the wanted interface when a class implements
                // several.
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == face) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    // A Class or ParameterizedType can drive deserialisation, so List<Item> is
                    // kept whole. A type variable or wildcard falls back to String, so a bare T
                    // becomes String.
                    return arg instanceof Class || arg instanceof ParameterizedType ? arg : String.class;
                }
            }
        }
        // Reached for a null listener, or when no matching parameterized interface exists, as with
        // a raw implementation.
        return String.class;
    }

    /**
     * 解析外层数据（returnCode、returnMsg、returnSize、returnData）
     */
    abstract static class EnvelopeSubscriber extends Subscriber<String> {

        /**
         * Fixed once in the constructor; onNext uses it to decide whether returnData is handed
         * over as text or deserialised.
         */
        private final Type type;

        EnvelopeSubscriber(Type type) {
            this.type = type;
        }

        abstract void onSuccess(Object data, String returnSize);

        abstract void onFailed(String code, String msg, boolean fromServer);

        @Override
        public void onNext(String body) {
            Object data;
            String returnSize;
            try {
                // Malformed JSON, or a body that isn't a JSON object, throws here; the catch below
                // turns that into a data-error failure.
                JsonObject object = JsonParser.parseString(body).getAsJsonObject();
                String returnCode = text(object.get("returnCode"));
                // Any code other than SUCCESS is a server-side failure and stops here without
                // touching returnData.
                if (!ResponseCodeCommonManager.SUCCESS.equals(returnCode)) {
                    // 黑名单用户（4006）提示服务器给的 errorMsg，与 ResponseCallback 一致
                    String errorMsg = text(object.get("errorMsg"));
                    // errorMsg replaces returnMsg only for that code and only when non-empty.
                    // Otherwise returnMsg is used, and a missing one arrives as an empty string.
                    boolean black = ResponseCodeCommonManager.DEFAULT_BLACKUSER.equals(returnCode) && !TextUtils.isEmpty(errorMsg);
                    onFailed(returnCode, black ? errorMsg : text(object.get("returnMsg")), true);
                    return;
                }
                // A missing returnSize becomes an empty string, not null.
                returnSize = text(object.get("returnSize"));
                JsonElement returnData = object.get("returnData");
                // These are identity checks, so only exactly String or Object takes the text path.
                // For example, returnData {"a":1} then arrives as the string {"a":1}, and the
                // number 5 as "5".
                if (type == String.class || type == Object.class) {
                    data = text(returnData);
                } else {
                    // A missing or JSON-null returnData yields null data but still counts as
                    // success. A shape that doesn't fit the type throws and is caught below.
                    data = returnData == null || returnData.isJsonNull() ? null : GsonInstance.getInstance().fromJson(returnData, type);
                }
            } catch (RuntimeException e) {
                // Catches any RuntimeException from parsing, including Gson's JsonSyntaxException
                // and the IllegalStateException from getAsJsonObject.
                onFailed(ResponseCodeCommonManager.DEFAULT_JSONSYNTAXEX, "数据异常", false);
                return;
            }
            // Called outside the try, so an exception thrown by the success callback propagates
            // instead of being reported as a data error.
            onSuccess(data, returnSize);
        }

        @Override
        public void onError(Throwable e) {
            // The message may be null for exceptions created without one.
            onFailed(codeOf(e), e.getMessage(), false);
        }

        @Override
        public void onCompleted() {
        }

        /**
         * Null and JSON null both give "", so this never returns null. A primitive gives its plain
         * text; an object or array gives its JSON text.
         */
        private static String text(JsonElement e) {
            if (e == null || e.isJsonNull()) {
                return "";
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /**
         * Each instanceof check also matches subclasses. For example, a SocketTimeoutException
         * gives DEFAULT_SOCKETTIMEOUT, and an exception type not listed falls through to
         * DEFAULT_UNKNOW.
         */
        private static String codeOf(Throwable t) {
            if (t instanceof UnknownHostException) {
                return ResponseCodeCommonManager.DEFAULT_UNKNOWHOST;
            } else if (t instanceof JsonParseException) {
                return ResponseCodeCommonManager.DEFAULT_JSONSYNTAXEX;
            } else if (t instanceof SocketTimeoutException) {
                return ResponseCodeCommonManager.DEFAULT_SOCKETTIMEOUT;
            } else if (t instanceof ConnectException) {
                return ResponseCodeCommonManager.DEFAULT_CONNECTEX;
            }
            return ResponseCodeCommonManager.DEFAULT_UNKNOW;
        }
    }
}
