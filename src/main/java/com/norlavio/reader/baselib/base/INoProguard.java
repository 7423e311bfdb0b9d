package com.norlavio.reader.baselib.base;

/**
 * Marks a class whose members are read by name (Gson, Room) and must keep their names.
 */
public interface INoProguard {
}
