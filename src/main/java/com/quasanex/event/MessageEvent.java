/*
 * Bundles a total count, a float total price and the goods list into one event object; the list is
 * kept by reference, so the sender's later changes show through.
 */
package com.quasanex.event;

import com.quasanex.entity.GoodsListEntity;

import java.util.List;

/**
 * 操作事件，传递商品总数量、总价格及商品列表
 */
public class MessageEvent {
    public int num;
    public float price;
    public List<GoodsListEntity.ShopCatBean.GoodslistBean> goods;

    public MessageEvent(int num, float price, List<GoodsListEntity.ShopCatBean.GoodslistBean> goods) {
        this.num = num;
        this.price = price;
        this.goods = goods;
    }
}
