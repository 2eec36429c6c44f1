/*
 * AsyncTask base whose subclasses implement a parameterless doInBackground and handleResult. The
 * framework's varargs doInBackground runs that work on a worker thread and stores any exception's
 * message. onPostExecute then calls handleResult when nothing was stored, or otherwise onError,
 * which logs by default.
 */
package com.cyraro.app.lib.widget;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.cyraro.app.lib.util.LogUtil;

public abstract class HotMusicAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private String mErrorString = null;
    private volatile boolean running = true;

    public abstract Result doInBackground() throws Exception;

    public abstract void handleResult(Result result);

    public void onError(String error) {
        // may be overwrite it
        LogUtil.e(error);
    }

    @Override
    protected Result doInBackground(Object[] objects) {
        Result result = null;
        try {
            result = doInBackground();
        } catch (Exception e) {
            // An exception with a null or empty message falls back to its description, so onError
            // is still called.
            mErrorString = TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage();
        }
        return result;
    }

    @Override
    protected void onCancelled() {
        running = false;
    }

    @Override
    protected void onPostExecute(Result result) {
        if (TextUtils.isEmpty(mErrorString)) {
            handleResult(result);
        } else {
            onError(mErrorString);
        }
    }

    /**
     * Uses the shared THREAD_POOL_EXECUTOR so tasks can run concurrently instead of through the
     * serial default of execute.
     */
    public void executeParallel(Params... params) {
        executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }

}
