// Stand-in for the MoPub SDK: why a load failed; the stand-in's loads do not fail.
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
