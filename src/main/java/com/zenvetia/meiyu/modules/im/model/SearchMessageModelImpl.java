/*
 * Searches the local message database for chat lines whose content contains a search text, either
 * in a one-to-one conversation or in a discussion, and hands the results to the caller's Handler.
 * Each method builds one SQL SELECT that joins the chat table with a table holding the sender's
 * display data. It runs the query through the request's dbUtils, maps every row into a
 * SearchMessageVO and posts the list, newest first by msgId, as the obj of a message whose what is
 * 1. On a DbException only the stack trace is printed and no message is sent, so the handler hears
 * nothing.
 */
package com.zenvetia.meiyu.modules.im.model;

import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.vo.db.SearchMessageVO;
import com.zenvetia.meiyu.modules.im.vo.request.SearchDiscussionMessageRequest;
import com.zenvetia.meiyu.modules.im.vo.request.SearchMessageRequest;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchMessageModelImpl extends BaseModel implements ISearchMessageModel{
	/**
	 * Finds matches between request.uid and request.fid. The inner join drops any chat row whose
	 * fromId has no friend row with that friend_id, so such messages are never returned.
	 */
	@Override
	public void searchMessage(SearchMessageRequest request, Handler handler) {
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append("SELECT chat.id id,chat.uid uid,chat.fromId fromId,chat.createTime createTime,chat.mark_name mark_name,chat.content content,chat.isMine isMine,friend.url url,chat.friend_name friend_name,friend.gender gender FROM ");
		sqlBuilder.append(TableUtils.getTableName(ChatBean.class));
		sqlBuilder.append(" chat");
		sqlBuilder.append(" inner join ");
		sqlBuilder.append(TableUtils.getTableName(FriendsBean.class));
		sqlBuilder.append(" friend ");
		sqlBuilder.append("on chat.fromId = friend.[friend_id] ");
		sqlBuilder.append("WHERE chat.uid = ");
		// uid and fid are appended unquoted, so each must render as a value SQLite can compare
		// directly, such as a number.
		sqlBuilder.append(request.uid);
		sqlBuilder.append(" AND chat.fromId = ");
		sqlBuilder.append(request.fid);
		sqlBuilder.append(" AND content like '%");
		// The text sits between % wildcards, so a search for ab matches any content containing ab.
		// A null searchText is appended as the word null.
		sqlBuilder.append(escapeSqlLiteral(request.searchText));
		sqlBuilder.append("%' ORDER BY msgId DESC");
		try {
			Cursor cursor = request.dbUtils.execQuery(sqlBuilder.toString());
			List<SearchMessageVO> list = new ArrayList<>();
			// Columns are read by their alias names, which is why the SELECT gives every column an
			// explicit alias.
			while (cursor.moveToNext()) {
				SearchMessageVO searchMessageVO = new SearchMessageVO();
				searchMessageVO.id = cursor.getString(cursor.getColumnIndex("id"));
				searchMessageVO.uid = cursor.getString(cursor.getColumnIndex("uid"));
				searchMessageVO.fromId = cursor.getString(cursor.getColumnIndex("fromId"));
				searchMessageVO.createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
				searchMessageVO.mark_name = cursor.getString(cursor.getColumnIndex("mark_name"));
				searchMessageVO.friend_name = cursor.getString(cursor.getColumnIndex("friend_name"));
				searchMessageVO.content = cursor.getString(cursor.getColumnIndex("content"));
				searchMessageVO.url = cursor.getString(cursor.getColumnIndex("url"));
				// isMine is stored as a number, and only 1 counts as true, so 0 or any other value
				// maps to false.
				boolean isMine = cursor.getShort(cursor.getColumnIndex("isMine")) == 1;
				searchMessageVO.isMine = isMine;
				searchMessageVO.gender = cursor.getString(cursor.getColumnIndex("gender"));
				list.add(searchMessageVO);
			}
			cursor.close();
			// The message is sent even when the list is empty, so an empty search still reaches
			// the handler.
			Message message = handler.obtainMessage();
			message.what = 1;
			message.obj = list;
			handler.sendMessage(message);

		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finds matches in discussion request.disId for user request.uid. The join needs a member row
	 * whose dis_id and uid match the message's disId and fromId, and that row supplies the
	 * sender's names, avatar and sex.
	 */
	@Override
	public void searchDiscussionMessage(SearchDiscussionMessageRequest request, Handler handler) {

		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append("SELECT ");
		sqlBuilder.append("chat.id id,chat.uid uid,chat.disId disId,chat.createTime createTime,chat.content content,chat.isMine isMine,mem.* FROM ");
		sqlBuilder.append(TableUtils.getTableName(ChatBean.class));
		sqlBuilder.append(" chat");
		sqlBuilder.append(" inner join ");
		sqlBuilder.append(TableUtils.getTableName(DiscussionMemberBean.class));
		sqlBuilder.append(" mem ");
		sqlBuilder.append("on chat.disId =  mem.[dis_id] and chat.[fromId] = mem.[uid] ");
		sqlBuilder.append("WHERE chat.uid = ");
		sqlBuilder.append(request.uid);
		sqlBuilder.append(" AND chat.disId = ");
		sqlBuilder.append(request.disId);
		sqlBuilder.append(" ");
		sqlBuilder.append(" ");
		sqlBuilder.append(" AND content like '%");
		sqlBuilder.append(escapeSqlLiteral(request.searchText));
		sqlBuilder.append("%' ORDER BY msgId DESC");
		try {
			Cursor cursor = request.dbUtils.execQuery(sqlBuilder.toString());
			List<SearchMessageVO> list = new ArrayList<>();
			while (cursor.moveToNext()) {
				SearchMessageVO searchMessageVO = new SearchMessageVO();
				// chat.id and chat.uid are the first two selected columns; mem.* repeats both names.
				searchMessageVO.id = cursor.getString(0);
				searchMessageVO.uid = cursor.getString(1);
				searchMessageVO.disId = cursor.getInt(cursor.getColumnIndex("disId"));
				// The display name prefers disMakeName, then nickName, then name, and stays empty
				// when all three are empty. For example, an empty disMakeName with a set nickName
				// gives that nickName.
				String mark_name = "";
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String nickName = cursor.getString(cursor.getColumnIndex("nickName"));
				String disMakeName = cursor.getString(cursor.getColumnIndex("disMakeName"));
				if(!StringUtils.isEmpty(disMakeName)){
					mark_name = disMakeName;
				}else if(!StringUtils.isEmpty(nickName)){
					mark_name = nickName;
				}else if(!StringUtils.isEmpty(name)){
					mark_name = name;
				}
				searchMessageVO.mark_name = mark_name;
				searchMessageVO.createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
				searchMessageVO.content = cursor.getString(cursor.getColumnIndex("content"));
				// Avatar and gender come from the member table's head_img and sex columns and fill
				// the same url and gender fields that the one-to-one search fills.
				searchMessageVO.url = cursor.getString(cursor.getColumnIndex("head_img"));
				boolean isMine = cursor.getShort(cursor.getColumnIndex("isMine")) == 1;
				searchMessageVO.isMine = isMine;
				searchMessageVO.gender = cursor.getString(cursor.getColumnIndex("sex"));
				list.add(searchMessageVO);
			}
			cursor.close();
			// obtainMessage(1) sets what to 1, the same value searchMessage uses.
			Message message = handler.obtainMessage(1);
			message.obj = list;
			handler.sendMessage(message);

		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Doubles single quotes so the text stays inside the SQL string literal.
	 */
	private static String escapeSqlLiteral(String text) {
		// Only single quotes change, so it's becomes it''s, while % and _ pass through as they
		// are.
		return text == null ? null : text.replace("'", "''");
	}
}
