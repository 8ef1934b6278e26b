/*
 * A fixed set of event-title constants with no properties of their own, so callers can use only
 * their names or ordinals.
 */
package com.ralsadex.pakistan.utils

enum class FireBaseEventTitles {
    AnalyticsEventLogin,
    AnalyticsEventSignUp,
    AnalyticsEventPurchase,
    AnalyticsEventAddToWishlist,
    AnalyticsEventAppOpen,
    AnalyticsLoadFeaturedProducts,
    AnalyticsRedeemCode,
    AnalyticsComplaintCenter,
    AnalyticsUpdateInformation,
    AnalyticsChangePassword,
    AnalyticsSignInAndCheckout
    ;
}
