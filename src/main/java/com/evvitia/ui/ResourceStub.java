/*
 * An empty final class that declares no fields, methods or constructors.
 */
package com.evvitia.ui;

public final class ResourceStub {
}
