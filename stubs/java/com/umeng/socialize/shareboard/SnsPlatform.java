// Stand-in for the Umeng social SDK share sheet entry (com.umeng.socialize.shareboard.SnsPlatform).
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
