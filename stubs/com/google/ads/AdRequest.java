/*
 * Stand-in for the old AdMob SDK's AdRequest, which no registry serves: the request that
 * AdView.loadAd takes. It carries nothing.
 */
package com.google.ads;

public class AdRequest {
}
