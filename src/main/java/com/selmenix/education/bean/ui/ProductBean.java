package com.selmenix.education.bean.ui;

import java.io.Serializable;

/**
 * A product offered in a live; no member is read. Serializable because LiveBean holds a list.
 */
public class ProductBean implements Serializable {
}
