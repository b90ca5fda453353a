/*
 * Declares an empty class with no fields or methods.
 */
package app.data.dao;

public class CurrencyTable {
}
