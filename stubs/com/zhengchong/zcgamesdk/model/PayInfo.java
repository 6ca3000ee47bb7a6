// Stand-in for the ZC game SDK: an order handed to ZCProxy.startPay.
package com.zhengchong.zcgamesdk.model;

public class PayInfo {

    private String zone, zone_id, role, role_id, order, order_amount;
    private String product_id, product_name, product_quantity, callback;

    public void setZone(String zone) { this.zone = zone; }

    public void setZone_id(String zone_id) { this.zone_id = zone_id; }

    public void setRole(String role) { this.role = role; }

    public void setRole_id(String role_id) { this.role_id = role_id; }

    public void setOrder(String order) { this.order = order; }

    public void setOrder_amount(String order_amount) { this.order_amount = order_amount; }

    public void setProduct_id(String product_id) { this.product_id = product_id; }

    public void setProduct_name(String product_name) { this.product_name = product_name; }

    public void setProduct_quantity(String product_quantity) { this.product_quantity = product_quantity; }

    public void setCallback(String callback) { this.callback = callback; }

    @Override
    public String toString() {
        return "zone=" + zone + " zone_id=" + zone_id + " role=" + role + " role_id=" + role_id
                + " order=" + order + " order_amount=" + order_amount + " product_id=" + product_id
                + " product_name=" + product_name + " product_quantity=" + product_quantity
                + " callback=" + callback;
    }
}
