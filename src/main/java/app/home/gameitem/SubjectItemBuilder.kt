/*
 * Turns one SubjectEntity into flat HomeBlockItemData rows appended to a caller's list, choosing
 * the layout from the subject's type string. Rows come from the newItemInstance factory, and
 * spacer rows are marked by blankDivider. While building, it stamps games with their position
 * (sequence, outerSequence, subjectId, adData, subjectData) and hands the games it tracks to
 * addGamePositionAndPackage. The order is fixed: a leading divider, an optional banner from the
 * first game, an optional head row, then one type branch that returns, with a plain game list as
 * the fallback.
 */
package app.home.gameitem

import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.GameSubjectData

object SubjectItemBuilder {

    /**
     * Sets outerSequence on the subject and, for each filtered game, its index as sequence,
     * outerSequence and the subject's adIconActive. subjectId is copied only when tag is not
     * "test", and no game is reported to addGamePositionAndPackage here.
     */
    fun applyEntityPositions(subjectEntity: SubjectEntity, outerSequence: Int) {
        subjectEntity.outerSequence = outerSequence
        subjectEntity.filteredData?.forEachIndexed { index, entity ->
            /**
             * 非测试专专栏获取 gameListItem 时带上当前 page 的专栏 ID
             * 测试专栏的游戏无需显示所属专栏
             */
            if (subjectEntity.tag != "test") {
                entity.subjectId = subjectEntity.id
            }
            entity.sequence = index
            entity.outerSequence = outerSequence
            entity.adData = subjectEntity.adIconActive
        }
    }

    /**
     * Makes the given item a 16f divider and returns that same instance, so a fresh factory item
     * can be added in one call.
     */
    fun applyPadding(legacyHomeItemData: HomeBlockItemData): HomeBlockItemData {
        legacyHomeItemData.blankDivider = 16f
        return legacyHomeItemData
    }

    /**
     * Appends the subject's rows to itemList and mutates its games along the way. A null subject,
     * or null or empty filteredData, adds nothing. Wherever blockPosition is set, it is
     * outerSequence + 1.
     */
    fun buildSubjectItems(
        itemList: ArrayList<HomeBlockItemData>,
        subjectEntity: SubjectEntity?,
        outerSequence: Int,
        newItemInstance: () -> HomeBlockItemData,
        addGamePositionAndPackage: (GameEntity) -> Unit,
    ) {
        val games = subjectEntity?.filteredData
        if (subjectEntity == null || games == null || games.isEmpty()) return

        val subjectId = subjectEntity.id
        var isImageShown = false

        // Every non-empty subject opens with this 16f divider. If no banner is shown and no head
        // row follows, it is the last row and gets removed again below.
        itemList.add(applyPadding(newItemInstance()))
        // A first game with image becomes a banner row, except in column_collection subjects. The
        // banner is framed by blank dividers on both sides.
        if (!games[0].image.isNullOrEmpty() && subjectEntity.type != "column_collection") {
            val subjectItem = newItemInstance()
            subjectItem.blockPosition = outerSequence + 1
            games[0].apply {
                if (this.gameId.isEmpty()) {
                    // Entries without a gameId take link as their id, or an empty string when
                    // link is null.
                    this.id = this.link ?: ""
                }
                this.subjectId = subjectId
                this.outerSequence = outerSequence
                this.adData = subjectEntity.adIconActive
            }
            // Set only by a plain image banner whose first entry has type "game". That entry then
            // gets sequence 0 and is reported after the banner row is added.
            var collections = false
            // An image_slide subject whose first entry is a "column" shows that entry as a slide.
            // Its nested games get index positions and subjectId, but none is reported.
            if (games[0].type == "column" && subjectEntity.type == "image_slide") {
                subjectItem.imageSlide = games[0]
                games[0].games?.forEachIndexed { index, entity ->
                    entity.sequence = index
                    entity.outerSequence = outerSequence
                    entity.subjectId = subjectId
                }
            } else {
                subjectItem.image = games[0]
                subjectItem.image?.subjectData = GameSubjectData(subjectEntity.id, subjectEntity.name, isOrder = false)
                collections = games[0].type == "game"
            }
            itemList.add(subjectItem)
            if (collections) {
                games[0].sequence = 0
                addGamePositionAndPackage(games[0])
            }
            itemList.add(applyPadding(newItemInstance()))
            // For image and image_slide subjects, the banner and its dividers are the whole
            // output. If the first game has no image, these types skip the banner and fall through
            // to the default list.
            if (subjectEntity.type == "image" || subjectEntity.type == "image_slide") {
                return
            }
            // Marks the banner as shown, so a head row gets a second 16f divider in front of it.
            isImageShown = true
        }

        // Gallery subjects never get a head row, even when showName is set.
        if (subjectEntity.type != "gallery" && subjectEntity.showName) {
            val subjectHead = newItemInstance()
            subjectHead.blockPosition = outerSequence + 1
            subjectHead.columnHead = subjectEntity
            if (isImageShown) {
                itemList.add(applyPadding(newItemInstance()))
            }
            itemList.add(subjectHead)
        } else {
            // 影藏专栏时，图片与列表无padding 去上一个 padding
            if (itemList.lastOrNull()?.blankDivider != null) {
                // The last row here is always this call's own 16f divider, either the one after
                // the banner or the leading one, so no earlier subject's row is removed.
                itemList.removeLast()
            }
        }
        // One row holds the whole subject. Only games without an image get subjectData and
        // positions and are reported; games with an image are left untouched.
        if (subjectEntity.type == "game_vertical_slide") {
            val verticalSlide = newItemInstance()
            verticalSlide.blockPosition = outerSequence + 1
            verticalSlide.verticalSlide = subjectEntity
            itemList.add(verticalSlide)
            games.forEachIndexed { index, gameEntity ->
                if (gameEntity.image.isNullOrEmpty()) {
                    // The index shifts by one only when the first game has no image. For example,
                    // index 2 gives offset 3 when games[0] has no image and offset 2 when it has
                    // one.
                    val offset = index + if (games[0].image.isNullOrEmpty()) 1 else 0
                    gameEntity.subjectData = GameSubjectData(subjectEntity.id, subjectEntity.name, subjectEntity.tag, offset, subjectEntity.isOrder, subjectEntity.briefStyle)
                    gameEntity.outerSequence = outerSequence
                    gameEntity.sequence = index
                    gameEntity.adData = subjectEntity.adIconActive
                    addGamePositionAndPackage(gameEntity)
                }
            }
            return
        }
        // Works like the vertical slide, except that when showDownload is false, games only get
        // positions from applyEntityPositions and none is reported.
        if (subjectEntity.type == "game_horizontal_slide") {
            val horizontalSlide = newItemInstance()
            horizontalSlide.blockPosition = outerSequence + 1
            horizontalSlide.horizontalSlide = subjectEntity
            // 更多跳转
            if (subjectEntity.indexRightTop == "all") {
                val name = subjectEntity.name
                // With "all", the top-right link points at this subject's id with type
                // "column_test".
                subjectEntity.indexRightTopLink = LinkEntity(link = subjectEntity.id, type = "column_test", name = name)
            }
            itemList.add(horizontalSlide)
            if (!subjectEntity.showDownload) {
                applyEntityPositions(subjectEntity, outerSequence)
            } else {
                games.forEachIndexed { index, gameEntity ->
                    if (gameEntity.image.isNullOrEmpty()) {
                        val offset = index + if (games[0].image.isNullOrEmpty()) 1 else 0
                        gameEntity.subjectData = GameSubjectData(subjectEntity.id, subjectEntity.name, subjectEntity.tag, offset, subjectEntity.isOrder, subjectEntity.briefStyle)
                        gameEntity.outerSequence = outerSequence
                        gameEntity.sequence = index
                        gameEntity.adData = subjectEntity.adIconActive
                        addGamePositionAndPackage(gameEntity)
                    }
                }
            }
            return
        }
        // Handled like the horizontal slide, but no top-right link is built.
        if (subjectEntity.type == "game_horizontal") {
            val horizontalCollection = newItemInstance()
            horizontalCollection.blockPosition = outerSequence + 1
            horizontalCollection.horizontalColumn = subjectEntity
            itemList.add(horizontalCollection)

            if (!subjectEntity.showDownload) {
                applyEntityPositions(subjectEntity, outerSequence)
            } else {
                games.forEachIndexed { index, gameEntity ->
                    if (gameEntity.image.isNullOrEmpty()) {
                        val offset = index + if (games[0].image.isNullOrEmpty()) 1 else 0
                        gameEntity.subjectData = GameSubjectData(subjectEntity.id, subjectEntity.name, subjectEntity.tag, offset, subjectEntity.isOrder, subjectEntity.briefStyle)
                        gameEntity.outerSequence = outerSequence
                        gameEntity.sequence = index
                        gameEntity.adData = subjectEntity.adIconActive
                        addGamePositionAndPackage(gameEntity)
                    }
                }
            }
            return
        }
        // The banner check excludes column_collection, so the output is an optional head row plus
        // this one row holding the subject.
        if (subjectEntity.type == "column_collection") {
            val columnCollection = newItemInstance()
            columnCollection.blockPosition = outerSequence + 1
            columnCollection.columnCollection = subjectEntity
            applyEntityPositions(subjectEntity, outerSequence)
            itemList.add(columnCollection)
            return
        }
        if (subjectEntity.type == "gallery") {
            val gallery = newItemInstance()
            gallery.gallery = subjectEntity
            gallery.blockPosition = outerSequence + 1
            // ?: binds tighter than >=, so this reads (size ?: 0) >= 7. With fewer than 7 games no
            // gallery row is added and the games get no positions.
            if (subjectEntity.filteredData?.size ?: 0 >= 7) {
                applyEntityPositions(subjectEntity, outerSequence)
                itemList.add(gallery)
            }
            return
        }
        if (subjectEntity.type == "gallery_slide") {
            val galleryslide = newItemInstance()
            galleryslide.gallerySlide = subjectEntity
            // Needs at least 4 games. Unlike most rows, this one gets no blockPosition.
            if (subjectEntity.filteredData?.size ?: 0 > 3) {
                applyEntityPositions(subjectEntity, outerSequence)
                itemList.add(galleryslide)
            }
            return
        }
        if (subjectEntity.type == "game_double_card") {
            subjectEntity.filteredData?.apply {
                val size = this.size
                applyEntityPositions(subjectEntity, outerSequence)
                (0 until size step 2).forEach {
                    if (it == 0) {
                        val blank = newItemInstance()
                        blank.blankDivider = 12f
                        itemList.add(blank)
                    }
                    val item = newItemInstance()
                    item.blockPosition = outerSequence + 1
                    item.doubleCardColumn = subjectEntity
                    item.offset = it
                    itemList.add(item)
                }
                val blank1 = newItemInstance()
                blank1.blankDivider = 12f
                itemList.add(blank1)
            }
            return
        }
        if (subjectEntity.type == "game_video_horizontal_slide") {
            // This row gets no blockPosition. The loop below sets sequence and outerSequence to
            // the same values applyEntityPositions gave and adds subjectData.
            val horizontalVideoSlide = newItemInstance()
            horizontalVideoSlide.horizontalSlideVideo = subjectEntity
            applyEntityPositions(subjectEntity, outerSequence)
            itemList.add(horizontalVideoSlide)
            // Unlike the other slides, every game is tracked here, including ones with image.
            games.forEachIndexed { index, gameEntity ->
                val offset = index + if (games[0].image.isNullOrEmpty()) 1 else 0
                gameEntity.subjectData = GameSubjectData(subjectEntity.id, subjectEntity.name, subjectEntity.tag, offset, subjectEntity.isOrder, subjectEntity.briefStyle)
                gameEntity.outerSequence = outerSequence
                gameEntity.sequence = index
                gameEntity.adData = subjectEntity.adIconActive
                addGamePositionAndPackage(gameEntity)
            }
            return
        }
        // This is the default list layout. Games with image are skipped but still take up an
        // index, and the closing 8f divider is added only when the last game has no image.
        games.forEachIndexed { index, gameEntity ->
            gameEntity.sequence = index
            gameEntity.outerSequence = outerSequence
            // The opening 8f divider is added at index 0 even when the first game has an image and
            // gets no row.
            if (index == 0) {
                val blank = newItemInstance()
                blank.blankDivider = 8f
                itemList.add(blank)
            }
            if (gameEntity.image.isNullOrEmpty()) {
                // Uses the same offset rule as above. The first game gets a row only when it has
                // no image, so when it does, its offset is always 1.
                val offset = index + if (games[0].image.isNullOrEmpty()) 1 else 0
                gameEntity.subjectData = GameSubjectData(subjectEntity.id, subjectEntity.name, subjectEntity.tag, offset, subjectEntity.isOrder, subjectEntity.briefStyle)
                val game = newItemInstance()
                game.blockPosition = outerSequence + 1
                game.game = gameEntity
                itemList.add(game)
                addGamePositionAndPackage(gameEntity)
                if (index == games.size - 1) {
                    val blank1 = newItemInstance()
                    blank1.blankDivider = 8f
                    itemList.add(blank1)
                }
            }
        }
    }
}
