package com.renlevia.app.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One searched keyword; the keyword is the key, so each is stored once.
 */
@Entity
public class SearchHistoryEntity {

    @Id
    private String keyWord;

    public SearchHistoryEntity(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /** The keyword: what a history row hands on when tapped. */
    @Override
    public String toString() {
        return keyWord;
    }
}
