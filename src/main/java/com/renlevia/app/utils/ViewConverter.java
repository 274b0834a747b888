/*
 * Lets greenDAO store a ViewBean property as a JSON string column, writing it with Gson and
 * parsing it back on read; a null on either side passes through as null.
 */
package com.renlevia.app.utils;

import com.renlevia.app.bean.ViewBean;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ViewConverter implements PropertyConverter<ViewBean, String> {

    @Override
    public ViewBean convertToEntityProperty(String databaseValue) {
        if(databaseValue == null){
            return null;
        }
        return new Gson().fromJson(databaseValue, ViewBean.class);
    }

    @Override
    public String convertToDatabaseValue(ViewBean entityProperty) {
        if(entityProperty == null){
            return null;
        }
        return new Gson().toJson(entityProperty);
    }
}
