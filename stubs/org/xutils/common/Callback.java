// Stand-in for the outside library xUtils 3 (org.xutils), written for this project.
package org.xutils.common;

/** 请求回调接口. */
public interface Callback {

    interface CommonCallback<T> extends Callback {
        void onSuccess(T result);

        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    class CancelledException extends RuntimeException {
        public CancelledException(String detailMessage) {
            super(detailMessage);
        }
    }
}
