package com.selmenix.education.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.selmenix.education.R;
import com.selmenix.education.entity.CountryBean;

/**
 * <p>选择国家代码的<p/>
 */
public class ChooseCountry {

    /**
     * Holds no state; each getCountry call builds its own dialog and bean.
     */
    private static ChooseCountry mInstance;

    public static ChooseCountry getInstance(){
        if(mInstance == null){
            mInstance = new ChooseCountry();
        }
        return  mInstance;
    }

    /**
     * countryName must not be null, because equals is called on it.
     */
    public void getCountry(String countryName, Context context, final IOnComfirmListener confirmListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.please_choose_area));
        final CountryBean countryBean = new CountryBean();
        final String[] regions = context.getResources().getStringArray(R.array.choose_country);
        final String[] regionNumbers = context.getResources().getStringArray(R.array.choose_country_code);
        // If no name matches, the first row is shown checked and countryBean holds it until a row
        // is tapped. If names repeat, the last match wins.
        int checkedIndex = 0;
        countryBean.setCountryName(regions[0]);
        countryBean.setCountryCode(regionNumbers[0]);
        for (int i = 0;i<regions.length;i++){
            if(countryName.equals(regions[i])){
                checkedIndex = i;
                countryBean.setCountryName(regions[i]);
                countryBean.setCountryCode(regionNumbers[i]);
            }
        }
        // which indexes regions and regionNumbers together, so both arrays must have the same
        // length and order.
        builder.setSingleChoiceItems(regions, checkedIndex, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i("--------------","which:" + which );
                countryBean.setCountryCode(regionNumbers[which]);
                countryBean.setCountryName(regions[which]);

            }
        });


        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i("--------------"," onClick which:" + which );
                // confirmListener must not be null. The bean reflects the last tapped row, or the
                // checked row if no row was tapped.
                confirmListener.IOnCountryListener(countryBean);
            }
        });

        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i("--------------"," onClick which:" + which );
            }
        });

        builder.show();

    }

    public interface IOnComfirmListener {
        void IOnCountryListener(CountryBean countryBean);
    }
}
