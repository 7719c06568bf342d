// Stand-in for an internal listener type of the Unity Ads SCAR adapter (not served by the Maven
// registry); f_2 only names it.
package com.unity3d.scar.adapter.common;

public interface g_2 {
}
