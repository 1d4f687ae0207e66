/*
 * Maps a question state number to display text through two lazily filled static maps keyed by
 * QuestionType typeValue.
 */
package com.selmenix.education.local_setting;

import com.selmenix.education.enum_type.QuestionType;

import java.util.HashMap;
import java.util.Map;

public class AnswerTypeName {

    private static final Map<Integer, String> mapQnswerName = new HashMap<>();
    private static final Map<Integer, String> mapQnswerType = new HashMap<>();


    public static String getAnswerName(Integer state) {
        // The map is filled, without synchronization, on the first call that finds it empty. For
        // example, getAnswerName(2) fills it, and HASANSWERED's typeValue 2 then yields 已回答.
        if (mapQnswerName.size() == 0) {
            initAnswerNames();
        }

        // ALLANSWER's 0 is never added, so 0, null or any unknown state returns null.
        return mapQnswerName.get(state);
    }

    private static void initAnswerNames() {
        mapQnswerName.put(QuestionType.WAITEANSWER.getTypeValue(), "待回答");
        mapQnswerName.put(QuestionType.HASANSWERED.getTypeValue(), "已回答");
        mapQnswerName.put(QuestionType.OUTOFFTIME.getTypeValue(), "已逾期");
        mapQnswerName.put(QuestionType.REFUSEANSWER.getTypeValue(), "已拒绝");

    }


    public static String getAnswerType(Integer state) {
        if (mapQnswerType.size() == 0) {
            initAnswerType();
        }
        return mapQnswerType.get(state);
    }

    private static void initAnswerType() {
        // Unlike the name map, this map gives 拒绝回答 for the waiting state.
        mapQnswerType.put(QuestionType.WAITEANSWER.getTypeValue(), "拒绝回答");
        mapQnswerType.put(QuestionType.HASANSWERED.getTypeValue(), "已回答");
        mapQnswerType.put(QuestionType.OUTOFFTIME.getTypeValue(), "已逾期");
        mapQnswerType.put(QuestionType.REFUSEANSWER.getTypeValue(), "已拒绝");

    }
}
