package com.selmenix.education.entity;

/**
 * Result of the book search; nothing calls that search or reads a member.
 */
public class Book {
}
