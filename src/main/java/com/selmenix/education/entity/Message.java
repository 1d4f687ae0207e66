/*
 * Holds three public string fields and an int level with no behaviour; level starts at 0.
 */
package com.selmenix.education.entity;

public class Message {
    public String name ;
    public String img ;
    public String message ;
    public int level ;
}
