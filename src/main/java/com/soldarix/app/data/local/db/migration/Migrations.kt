package com.soldarix.app.data.local.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room データベースのマイグレーション定義。
 * DBバージョンアップ時にここに追加する。
 */

// version 2 → 3: patients テーブルに invite_sent_at カラムを追加
//  - 招待送信日時を記録するためのカラム
//  - 既存データには null がセットされる（DEFAULT NULL）
val MIGRATION_2_3: Migration = object : Migration(2, 3) {
    // The column is nullable with no NOT NULL constraint, which must match
    // PatientEntity.inviteSentAt being Long? or Room's schema check fails on open.
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "ALTER TABLE patients ADD COLUMN invite_sent_at INTEGER DEFAULT NULL"
        )
    }
}
