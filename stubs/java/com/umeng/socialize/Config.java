// Stand-in for the Umeng social SDK settings (com.umeng.socialize.Config): the redirect URL the app
// sets around a Weibo sign-in.
package com.umeng.socialize;

public class Config {
    public static String REDIRECT_URL = "";
}
