package com.jalvino.thailandtong.config.event;

/**
 * Coupons changed (e.g. one was exchanged); coupon lists reload.
 */
public class RefreshCouponEvent {
}
