/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package com.selmenix.education.bean.upload_file;

public class ArticleUpload {
}
