/*
 * Adapts OkHttpUtils callbacks to a two-method interface. parseNetworkResponse reads the JSON
 * envelope into a ResponseParent and converts returnData into the subclass's declared type.
 * onResponse then routes that result to the abstract onResponse on code 0000, or to the abstract
 * onError otherwise. Transport exceptions reach onError with a client-side code from
 * checkHttpException. The type argument is read by reflection, so each callback must directly name
 * T.
 */
package com.dorrora.eob.network.api;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.tencent.bugly.crashreport.CrashReport;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.utils.GsonInstance;
import com.dorrora.eob.views.widget.ToastUtil;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

public abstract class ResponseCallback<T> extends Callback<ResponseParent<T>> {

    public abstract void onResponse(T response, String returnSize, String success, String mobile);

    public abstract void onError(boolean isFromCache, String errorCode, String errorMsg, ResponseParent<T> mResponse);

    /**
     * Rejects a subclass whose direct superclass is the raw type. For example, new
     * ResponseCallback<User>(){...} passes because its superclass is ResponseCallback<User>. A
     * class extending another concrete callback sees a plain Class here and throws.
     */
    public ResponseCallback() {
        Type mSuperClass = getClass().getGenericSuperclass();
        if (mSuperClass instanceof Class<?>) {
            throw new RuntimeException("没有写泛型");
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        try {
            // If checkHttpException itself throws, the catch still reports the failure, with code
            // 9999. The message may be null when the exception carries none.
            onError(false, checkHttpException(e), e.getMessage(), null);
        } catch (Throwable throwable) {
            onError(false, ResponseCodeCommonManager.DEFAULT_UNKNOW, e.getMessage(), null);
        }
    }

    @Override
    public void onResponse(ResponseParent<T> response, int id) {
        // A 4006 reply counts as the blacklist case only when success is the literal false and
        // errorMsg is non-empty; it is then reported with errorMsg. Other 4006 replies fall
        // through to handleErrorMessage and are reported with returnMsg.
        if (ResponseCodeCommonManager.DEFAULT_BLACKUSER.equals(response.getReturnCode()) && !TextUtils.isEmpty(response.getSuccess()) && "false".equals(response.getSuccess()) && !TextUtils.isEmpty(response.getErrorMsg())) {
            onError(false, ResponseCodeCommonManager.DEFAULT_BLACKUSER, response.getErrorMsg(), response);
            return;
        }
        handleErrorMessage(response);
    }

    @Override
    public ResponseParent<T> parseNetworkResponse(Response response, int id) throws Exception {
        String mData = "";
        String returnCode="";
        String returnMsg="";
        String returnSize="";
        String success="";
        String errorMsg="";
        String mobile = "";
        // The body is read once here. A missing key leaves its field as an empty string, and a
        // body that is not a JSON object makes the JSONObject constructor throw.
        String result = response.body().string();

        JSONObject object = new JSONObject(result);
        if (object.has("returnCode")) {
            returnCode = object.getString("returnCode");
        }

        if (object.has("returnMsg")) {
            returnMsg = object.getString("returnMsg");
        }
        if (object.has("returnSize")) {
            returnSize = object.getString("returnSize");
        }
        if (object.has("returnData")) {
            mData = object.getString("returnData");
        }
        if (object.has("success")) {
            success = object.getString("success");
        }
        if (object.has("errorMsg")) {
            errorMsg = object.getString("errorMsg");
        }
        if (object.has("mobile")) {
            mobile = object.getString("mobile");
        }
        //获取当前的Type
        Type mSuperClass = getClass().getGenericSuperclass();
        // Index 0 is T as named by the direct subclass, the same shape the constructor checks.
        Type mType = ((ParameterizedType) mSuperClass).getActualTypeArguments()[0];

        T mTData;
        // For a non-String T, returnData is parsed, written back to JSON and parsed again, and
        // mTData is the result of the second parse. For String, mTData stays the raw text, such as
        // an object's JSON.
        if (mType != String.class) {
            Object mObject = GsonInstance.getInstance().fromJson(mData, mType);
            String mResult = GsonInstance.getInstance().toJson(mObject);
            mTData = GsonInstance.getInstance().fromJson(mResult, mType);
        } else {
            mTData = (T) mData;
        }
        ResponseParent<T> mResponse = new ResponseParent<>(returnCode, returnMsg,returnSize, mTData,success,errorMsg,mobile);
        return mResponse;

    }

    @Override
    public boolean validateReponse(Response response, int id) {
        // Accepting every status means error bodies also pass through parseNetworkResponse and are
        // judged by their returnCode.
        return true;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
    }

    @Override
    public void inProgress(float progress, long total, int id) {
        super.inProgress(progress, total, id);
    }


    /**
     * 监听网络状态，返回对应的错误码
     */
    private static String checkHttpException(Throwable t) {

        if (t instanceof UnknownHostException) {
            ToastUtil.showToast("网络异常");
            return ResponseCodeCommonManager.DEFAULT_UNKNOWHOST;//0003
        } else if (t instanceof JsonSyntaxException) {
            ToastUtil.showToast("数据异常");
            return ResponseCodeCommonManager.DEFAULT_JSONSYNTAXEX;//0004
        } else if (t instanceof SocketTimeoutException) {
            return ResponseCodeCommonManager.DEFAULT_SOCKETTIMEOUT;//0005
        } else if (t instanceof ConnectException) {
            ToastUtil.showToast("连接服务器失败");
            return ResponseCodeCommonManager.DEFAULT_CONNECTEX;//0006
        } else if (t instanceof NullPointerException) {
            return ResponseCodeCommonManager.DEFAULT_NULLPOINT;//0007
        } else if (t instanceof HttpException) {
            CrashReport.postCatchedException(t);
            return ResponseCodeCommonManager.DEFAULT_CONNECTEX;//0006
        } else {
            return ResponseCodeCommonManager.DEFAULT_UNKNOW;//9999
        }

    }

    private void handleErrorMessage(ResponseParent<T> mResponse) {
        // An absent returnCode is an empty string, so the reply goes to onError. On success the
        // last two arguments are always empty strings.
        if (mResponse.getReturnCode().equals(ResponseCodeCommonManager.SUCCESS)) {
            onResponse(mResponse.getReturnData(), mResponse.getReturnSize(),"","");
        } else {
            onError(false, mResponse.getReturnCode(), mResponse.getReturnMsg(), mResponse);
        }
    }

}
