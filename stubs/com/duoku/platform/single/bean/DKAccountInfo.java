// Stand-in for the DK pay and account SDK.
package com.duoku.platform.single.bean;

public class DKAccountInfo {
}
