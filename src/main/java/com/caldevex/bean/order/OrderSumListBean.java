/*
 * One row of the summary list held in OrderSumBean: order codes, customer, sale count, address,
 * sales and an occurrence time, all strings with plain accessors.
 */
package com.caldevex.bean.order;

public class OrderSumListBean {
    /**
     * None of these fields has an initializer, so each getter returns null until its setter runs,
     * unlike the other order beans whose strings start empty.
     */
    private String Codes;
    private String Customer;
    private String SaleCounts;
    private String Adrress;
    private String Sales;
    private String OcurTime;

    public String getCodes() {
        return Codes;
    }

    public void setCodes(String codes) {
        Codes = codes;
    }

    public String getCustomer() {
        return Customer;
    }

    public void setCustomer(String customer) {
        Customer = customer;
    }

    public String getSaleCounts() {
        return SaleCounts;
    }

    public void setSaleCounts(String saleCounts) {
        SaleCounts = saleCounts;
    }

    public String getAdrress() {
        return Adrress;
    }

    public void setAdrress(String adrress) {
        Adrress = adrress;
    }

    public String getSales() {
        return Sales;
    }

    public void setSales(String sales) {
        Sales = sales;
    }

    public String getOcurTime() {
        return OcurTime;
    }

    public void setOcurTime(String ocurTime) {
        OcurTime = ocurTime;
    }
}
