// Stand-in for an internal interface of the Unity Ads SCAR adapter (not served by the Maven
// registry): where k_2 reports an error.
package com.unity3d.scar.adapter.common;

public interface d_2 {
    void handleError(b_2 error);
}
