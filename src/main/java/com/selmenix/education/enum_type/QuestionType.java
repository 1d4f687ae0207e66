/*
 * Names a question's answer states, each with a label and an int typeValue from 0 to 4 equal to
 * the constant's position. AnswerTypeName keys its maps on typeValue, so calling a setter before
 * those maps are filled changes the keys.
 */
package com.selmenix.education.enum_type;

public enum QuestionType {
    ALLANSWER("全部",0),
    WAITEANSWER("待回答",1),
    HASANSWERED("已回答",2),
    OUTOFFTIME("已逾期",3),
    REFUSEANSWER("已拒绝",4);
    private String flowContent;
    private int    typeValue;

    public int getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }

    public String getFlowContent() {
        return flowContent;
    }

    public void setFlowContent(String flowContent) {
        this.flowContent = flowContent;
    }

    QuestionType(String flowContent,int typeValue){
        this.flowContent  = flowContent;
        this.typeValue = typeValue;
    }

}
