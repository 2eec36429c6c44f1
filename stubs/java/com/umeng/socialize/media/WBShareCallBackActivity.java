// Stand-in for the Umeng social SDK Weibo share callback screen
// (com.umeng.socialize.media.WBShareCallBackActivity): a plain Activity.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
