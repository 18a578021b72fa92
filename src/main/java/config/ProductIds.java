/*
 * Ids are split by product type: subscriptionSkus for the recurring products, inAppSkus for the
 * one-time purchase.
 */
package config;

/**
 * Store product ids: the two unlimited subscriptions and the one-time unlimited purchase.
 */
public final class ProductIds {
    public static final String[] subscriptionSkus = {"sub_unlimited_weekly", "sub_unlimited_yearly"};
    public static final String[] inAppSkus = {"sub_unlimited_one_time"};
}
