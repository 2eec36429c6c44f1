// Stand-in for the Tencent XG push SDK click result (com.tencent.android.tpush.XGPushClickedResult):
// the custom content (a JSON string) of the push that opened the activity, or null.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final String customContent;

    XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }
}
