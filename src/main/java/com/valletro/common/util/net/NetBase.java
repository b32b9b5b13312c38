/*
 * Sends POST requests through xUtils and reports results and failures to a Handler as Message
 * objects. Typed requests (post, postFile, postImageFiles and their wrappers) parse the reply with
 * fastjson into the given Type and route it through dealResult. postGetString and postGetStringNew
 * pass the raw reply text to sedBean. Connection failures, unparsable replies and server error
 * codes go out under separate Config_SysMessage codes. The fields type, what and dealbean are set
 * per call and read later in asynchronous callbacks, so one instance should not start a request
 * with different settings before the previous one answers.
 */
package com.valletro.common.util.net;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valletro.common.app.config.Config_SysMessage;
import com.valletro.common.model.BaseBean;
import com.valletro.common.util.LocalDataManager;
import com.valletro.common.util.MyLog;
import com.valletro.common.util.des.DES;
import com.valletro.common.util.des.MyBase64;
import com.valletro.common.util.http.KxxRequestParams;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.xutils.common.Callback;
import org.xutils.x;

public class NetBase {

    /**
     * Receives every message this class sends; each send helper obtains its Message from it.
     */
    private Handler handler;
    private KxxRequestParams params;
    /**
     * Target class for parsing typed replies, read inside onSuccess after the request returns.
     */
    private Type type;
    /**
     * -100 means no custom code, and sedBean then uses ACCESS_SERVER_SUCCESSFUL; once a call sets
     * it, the value stays for later requests on this instance because nothing resets it.
     */
    private int what = -100;
    /**
     * When true, successful typed results go to returnBean instead of the handler; only
     * postDealBean sets it, and it stays set for later calls.
     */
    private boolean dealbean = false;

    public NetBase(Handler handler) {
        this.handler = handler;
    }

    /**
     * Adds token and userAccount to the caller's own map, so the map is changed on return; the map
     * is then turned into JSON, passed through DES.encryptDES and sent as the raw body.
     */
    public void post(HashMap<String, Object> paramsMap, String url, Type type) {
        MyLog.v("请求地址", url);
        this.type = type;
        paramsMap.put("token", KxxApiUtil.TOKEN);
        paramsMap.put("userAccount", LocalDataManager.instance.LoadLocalEnUserInfo().id);
        params = new KxxRequestParams(url);
        MyLog.v("请求参数", paramsMap.toString());
        try {
            String msg = DES.encryptDES(JSON.toJSON(paramsMap).toString());
            params.setBodyContent(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.v("服务端返回", result);
                try {

                    // The parsed value is taken as a BaseBean, so malformed JSON, a Type outside
                    // BaseBean, or an exception raised while dealResult dispatches all end in
                    // ServerError.
                    dealResult(JSONObject.parseObject(result, NetBase.this.type));

                } catch (Exception e) {
                    e.printStackTrace();
                    ServerError();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.v("服务端返回", ex.toString());
                // Transport failures report SYSTEM_NETWORK_NO_CONNECT rather than a server error.
                ConnectErrorMessage();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // Cancellation is only logged, and the handler receives no message.
                Log.v("取消访问", cex.toString());

            }

            @Override
            public void onFinished() {
                // Drops the request object once xUtils finishes, whether the request succeeded,
                // failed or was cancelled.
                params = null;
            }
        });

    }

    /**
     * Sends a multipart upload with userAccount and token as form fields, plus the file at path as
     * "portrait" with type image/jpeg; paramsMap is only logged, and its contents are not sent.
     */
    public void postFile(HashMap<String, Object> paramsMap, String url, Type type, String path, int what) {
        this.what = what;
        MyLog.v("请求地址", url);
        this.type = type;
        params = new KxxRequestParams(url);
        MyLog.v("请求参数", paramsMap.toString());
        try {
            params.addBodyParameter("userAccount", LocalDataManager.instance.LoadLocalEnUserInfo().id);
            params.addBodyParameter("token", KxxApiUtil.TOKEN);
            params.addBodyParameter("portrait", new FileInputStream(new File(path)), "image/jpeg", path);

        } catch (Exception e) {
            e.printStackTrace();
            // If the file cannot be opened, the handler gets a generic ACCESS_SERVER_FAILED
            // message and no request is made.
            sendErrorMessage("出错了！");
            return;
        }
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.v("服务端返回", result);
                try {

                    dealResult(JSONObject.parseObject(result, NetBase.this.type));

                } catch (Exception e) {
                    e.printStackTrace();
                    ServerError();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.v("服务端返回", ex.toString());
                ConnectErrorMessage();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.v("取消访问", cex.toString());

            }

            @Override
            public void onFinished() {
                params = null;
            }
        });

    }

    /**
     * Combines the encrypted JSON map, sent in the "msg" field, with one file field per non-null
     * path.
     */
    public void postImageFiles(HashMap<String, Object> paramsMap, String url, Type type, String[] path, int what) {
        this.what = what;
        this.type = type;
        MyLog.v("请求地址", url);
        paramsMap.put("token", KxxApiUtil.TOKEN);
        paramsMap.put("userAccount", LocalDataManager.instance.LoadLocalEnUserInfo().id);
        MyLog.v("请求参数", paramsMap.toString());
        params = new KxxRequestParams(url);
        try {
            String msg = DES.encryptDES(JSON.toJSON(paramsMap).toString());
            params.addBodyParameter("msg", msg);
            int picIndex = 1;
            for (int i = 0; i < path.length; i++) {
                String filePath = path[i];
                // Null entries are skipped without using up a number, so {a, null, b} yields pic1
                // = a and pic2 = b.
                if (filePath != null) {
                    params.addBodyParameter("pic" + picIndex, new File(path[i]));
                    picIndex++;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.v("服务端返回", result);
                try {

                    dealResult(JSONObject.parseObject(result, NetBase.this.type));

                } catch (Exception e) {
                    e.printStackTrace();
                    ServerError();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.v("服务端返回", ex.toString());
                ConnectErrorMessage();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.v("取消访问", cex.toString());

            }

            @Override
            public void onFinished() {
                params = null;
            }
        });
    }

    /**
     * Posts token, userAccount, userId, grade and a fixed appversion as plain form fields, and
     * hands the raw reply string to sedBean under the given what.
     */
    public void postGetString(HashMap<String, Object> paramsMap, String url, int what) {
        MyLog.v("请求地址", url);
        this.what = what;
        paramsMap.put("token", KxxApiUtil.TOKEN);
        paramsMap.put("userAccount", LocalDataManager.instance.LoadLocalEnUserInfo().id);
        params = new KxxRequestParams(url);
        MyLog.v("请求参数", paramsMap.toString());
        try {
            String DES_KEY = "CHANGEME";
            IvParameterSpec zeroIv = new IvParameterSpec(new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
            SecretKeySpec key = new SecretKeySpec(DES_KEY.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
            byte[] encryptedData = cipher.doFinal(JSON.toJSON(paramsMap).toString().getBytes("UTF-8"));
            MyBase64.encode(encryptedData);
            // The casts throw if a map value is not a String; the catch then skips the remaining
            // fields, but the request is still sent.
            params.addBodyParameter("token", (String) paramsMap.get("token"));
            params.addBodyParameter("userAccount", (String) paramsMap.get("userAccount"));
            params.addBodyParameter("userId", (String) paramsMap.get("userId"));
            // Concatenation turns a missing grade into the text "null" instead of failing.
            params.addBodyParameter("grade", "" + paramsMap.get("grade"));
            params.addBodyParameter("appversion", "160715");


        } catch (Exception e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.v("服务端返回", result);
                try {
                    // The handler gets the raw text, not a parsed bean; exceptions here are only
                    // printed.
                    sedBean(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.v("服务端返回", ex.toString());
                ConnectErrorMessage();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.v("取消访问", cex.toString());

            }

            @Override
            public void onFinished() {
                params = null;
            }
        });
    }

    /**
     * Sends the same encrypted raw body as post, but the reply string goes unparsed to sedBean
     * under the given what.
     */
    public void postGetStringNew(HashMap<String, Object> paramsMap, String url, int what) {
        this.what = what;
        MyLog.v("请求地址", url);
        paramsMap.put("token", KxxApiUtil.TOKEN);
        paramsMap.put("userAccount", LocalDataManager.instance.LoadLocalEnUserInfo().id);
        params = new KxxRequestParams(url);
        MyLog.v("请求参数", paramsMap.toString());
        try {
            String msg = DES.encryptDES(JSON.toJSON(paramsMap).toString());
            params.setBodyContent(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.v("服务端返回", result);
                try {
                    sedBean(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.v("服务端返回", ex.toString());
                ConnectErrorMessage();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.v("取消访问", cex.toString());

            }

            @Override
            public void onFinished() {
                params = null;
            }
        });

    }

    /**
     * Sets what before delegating, so a successful bean arrives under that code instead of
     * ACCESS_SERVER_SUCCESSFUL.
     */
    public void postSetReturnWhat(HashMap<String, Object> paramsMap, String url, Type type, int what) {
        this.what = what;
        post(paramsMap, url, type);
    }

    /**
     * Sets only dealbean before post, so a what left by an earlier call still applies.
     */
    public void postDealBean(HashMap<String, Object> paramsMap, String url, Type type, boolean dealbean) {
        this.dealbean = dealbean;
        post(paramsMap, url, type);
    }

    /**
     * @param paramsMap
     * @param url
     * @param type
     * @param dealbean
     * @param what     最终网络请求的返回的Bean 有出去的地址决定该值，得到该值后，通过该值调用其他线程，在hnadle中处理
     */
    public void postDealBean(HashMap<String, Object> paramsMap, String url, Type type, boolean dealbean, int what) {
        this.dealbean = dealbean;
        this.what = what;
        post(paramsMap, url, type);
    }

    /**
     * A null bean leads to ServerError, and the success code passes the bean on. Other codes
     * except 1000 send resultMessage, or a generic text when it is null, under
     * ACCESS_SERVER_FAILED.
     */
    public void dealResult(BaseBean result) {

        if (result != null) {
            if (result.resultCode == Config_SysMessage.ACCESS_SERVER_SUCCESSFUL) {
                if (dealbean) {
                    // returnBean is empty in this class, so with dealbean true the handler gets
                    // nothing unless a subclass overrides it.
                    returnBean(result);
                } else {
                    sedBean(result);
                }

            } else {

                if (result.resultCode == 1000) {
                    // result code 1000: no message is sent
                } else if (result.resultMessage != null) {
                    sendErrorMessage(result.resultMessage);
                } else {
                    sendErrorMessage("出错了！");
                }
            }

        } else {
            ServerError();
        }

    }

    /**
     * Carries server-reported or local error text under ACCESS_SERVER_FAILED.
     */
    public void sendErrorMessage(String message) {
        Message msg = handler.obtainMessage();
        msg.obj = message;
        msg.what = Config_SysMessage.ACCESS_SERVER_FAILED;
        handler.sendMessage(msg);
    }

    /**
     * Not called in this class; it posts text under SYSTEM_SHOW_DATA.
     */
    public void sendLocalMessage(String message) {
        Message msg = handler.obtainMessage();
        msg.obj = message;
        msg.what = Config_SysMessage.SYSTEM_SHOW_DATA;
        handler.sendMessage(msg);
    }

    /**
     * Used when the reply cannot be parsed or parses to null, and reports
     * ACCESS_SERVER_FAILED_NO_DATA.
     */
    private void ServerError() {
        Message msg = handler.obtainMessage();
        msg.obj = "服务器异常";
        msg.what = Config_SysMessage.ACCESS_SERVER_FAILED_NO_DATA;
        handler.sendMessage(msg);
    }

    public void ConnectErrorMessage() {
        Message msg = handler.obtainMessage();
        msg.obj = "网络访问异常";
        msg.what = Config_SysMessage.SYSTEM_NETWORK_NO_CONNECT;
        handler.sendMessage(msg);
    }

    /**
     * For example, after postGetString(map, url, 7) the message carries what = 7, while post on a
     * fresh instance gives ACCESS_SERVER_SUCCESSFUL.
     */
    public void sedBean(Object obj) {
        Message msg = handler.obtainMessage();
        msg.obj = obj;
        if (what != -100) {
            msg.what = what;
        } else {
            msg.what = Config_SysMessage.ACCESS_SERVER_SUCCESSFUL;
        }
        handler.sendMessage(msg);
    }

    /**
     * Stores the code in the field, so it also applies to later sends from this instance.
     */
    public void sedBean(Object obj, int what) {
        this.what = what;
        sedBean(obj);
    }

    /**
     * Empty hook for results sent while dealbean is true; a subclass override is the only place
     * those beans are handled.
     */
    public void returnBean(BaseBean baseBean) {

    }

}
