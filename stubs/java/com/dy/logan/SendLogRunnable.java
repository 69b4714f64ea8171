// Stand-in for the relocated Logan log SDK (com.dy.logan, not served here): the uploader of one day file.
package com.dy.logan;

import java.io.File;

public abstract class SendLogRunnable implements Runnable {
    private File mSendLogFile;

    /** Uploads the day file; the subclass is the project's own uploader. */
    public abstract void sendLog(File logFile);

    void setSendLogFile(File file) {
        mSendLogFile = file;
    }

    @Override
    public void run() {
        if (mSendLogFile != null) {
            sendLog(mSendLogFile);
        }
        finish();
    }

    /** Called once the upload of the file has ended. */
    protected void finish() {
    }
}
