// Plain stand-in of the Aliyun player view for local runs: only the members this app uses.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode { Small, Full }
