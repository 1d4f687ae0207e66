/*
 * Holds three public string fields with no behaviour; all start as null.
 */
package com.selmenix.education.entity;

public class Member {
    public String  name ;
    public String img ;
    public String sig ;
}
