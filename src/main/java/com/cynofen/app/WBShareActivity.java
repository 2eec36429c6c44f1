/*
 * Adds nothing; all behavior comes from the inherited share-callback activity.
 */
package com.cynofen.app;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
