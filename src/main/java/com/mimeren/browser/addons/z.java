/*
 * Declares a binder interface (it extends IInterface). Every method declares RemoteException, so
 * each call can fail across the process boundary, and callers must handle or declare it. Overloads
 * differ only by parameter types: a(long) returns a BookmarkTreeNode, while a(BookmarkTreeNode)
 * returns a long.
 */
package com.mimeren.browser.addons;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface z extends IInterface {
	public long a(long id, long value) throws RemoteException;

	public long a(BookmarkTreeNode node) throws RemoteException;

	public BookmarkTreeNode a(long id) throws RemoteException;

	public List a(String name, String[] args) throws RemoteException;

	public void a(DownloadInfo info) throws RemoteException;

	public void a(an callback) throws RemoteException;

	public void a(String key, String value) throws RemoteException;

	public List b(long id) throws RemoteException;

	public void b(BookmarkTreeNode node) throws RemoteException;

	public void b(an callback) throws RemoteException;

	public void b(String name, String[] args) throws RemoteException;

	public List c(String name, String[] args) throws RemoteException;

	public void c(long id) throws RemoteException;

	public void c(an callback) throws RemoteException;

	public void d(an callback) throws RemoteException;
}
