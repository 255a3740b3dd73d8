/*
 * Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.MessageBody): the content of a message.
 */
package com.easemob.chat;

public abstract class MessageBody {
}
