/*
 * Empty serializable base type, so any subclass can be serialized without declaring it again.
 */
package com.selmenix.education.resp;

import java.io.Serializable;

public class Base implements Serializable {
}
