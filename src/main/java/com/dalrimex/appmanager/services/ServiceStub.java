/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dalrimex.appmanager.services;

class ServiceStub
{
}
