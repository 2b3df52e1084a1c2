/*
 * Wraps an int array so it can be posted as one event; the array is held as passed, not copied.
 */
package com.quasanex.event;

/**
 * 操作事件，传递各商品的购买数量
 */
public class GoodsListEvent {
    public int[] buyNums;

    public GoodsListEvent(int[] buyNums) {
        this.buyNums = buyNums;
    }
}
