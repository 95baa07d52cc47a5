/*
 * Describes a choosable item that exposes an id, a display name and an extra argument.
 */
package com.telbefen.bomchoice;

public interface ISelectAble {
    int getId();

    String getName();

    Object getArg();
}
