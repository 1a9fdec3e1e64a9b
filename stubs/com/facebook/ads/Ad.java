// Stand-in for the Facebook Audience Network SDK (not rebuilt here): an ad, as its listener sees it.
package com.facebook.ads;

/**
 * Declares nothing, unlike the SDK's Ad, which has destroy() and getPlacementId().
 */
public interface Ad {
}
