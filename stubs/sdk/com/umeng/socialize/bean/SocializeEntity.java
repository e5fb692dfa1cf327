// Stand-in for the Umeng social share SDK (sharing to outside platforms can't be had here): the
// entity a share is told about.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
