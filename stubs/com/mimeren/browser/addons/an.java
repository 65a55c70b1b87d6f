package com.mimeren.browser.addons;

/*
 * Stand-in for the browser host's add-on SDK, which no registry serves (see README.md).
 */
public interface an {
}
