/*
 * Declares the DB class, which has no fields or methods.
 */
package com.ixsavio.db;

public class DB {

}
