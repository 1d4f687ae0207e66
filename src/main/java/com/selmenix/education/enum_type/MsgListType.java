/*
 * Lists message-list rows, each with a display title, an int typeValue, a jump class and a server
 * message type string such as trade_paid. Every constant starts with no jump class. DIVIDER alone
 * has typeValue 2; the rest have 0. The setters change the enum constants themselves, so a change
 * is seen across the whole process.
 */
package com.selmenix.education.enum_type;

public enum MsgListType {

    /**
     * SYSTEMTYPE and DIVIDER both carry an empty type string, so matching on type cannot tell them
     * apart.
     */
    SYSTEMTYPE("系统通知",0,null,""),
    ORDERTYPE("订单消息",0,null,"trade_paid"),
    SPREADTYPE("审核消息",0,null,"promoter_apply"),
    DIVIDER("分割线",2,null,""),
    ORDERDIVERY("订单已经发货",0,null,"trade_deliverystart");

    private String title;
    private int    typeValue;
    private Class  jumpClass;
    private String type;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Class getJumpClass() {
        return jumpClass;
    }

    /**
     * The name gets the "com.selmenix.herowang.ui.activity.message." prefix. If no class has that
     * name, the old jumpClass is kept and only a stack trace is printed.
     */
    public void setJumpClass(String jumpClassStr) {
        Class cls = null;
        try {
            cls = Class.forName("com.selmenix.herowang.ui.activity.message."+jumpClassStr);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return;
        }
        this.jumpClass = cls;
    }
    /**
     * Stores the given class as it is, null included. The string overload, by contrast, keeps the
     * old value on failure.
     */
    public void setJumpClass(Class jumpClass) {
        this.jumpClass = jumpClass;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }

    MsgListType(String title,int typeValue,Class jumpClass,String type){
        this.title = title;
        this.typeValue=typeValue;
        this.jumpClass=jumpClass;
        this.type=type;
    }

}
