/*
 * Contract for a model that loads the address book.
 */
package com.ixvetor.news.models.imodel;

public interface IAddressBookModel {
	void getAddressBook();
}
