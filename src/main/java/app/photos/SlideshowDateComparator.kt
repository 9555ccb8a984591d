package app.photos

import com.ixsadex.android.datas.bean.Photo

/**
 * Same ordering as PhotoDateComparator: date only, via compareValues.
 */
class SlideshowDateComparator : Comparator<Photo> {

    override fun compare(photo: Photo, otherPhoto: Photo): Int {
        return compareValues(photo.date, otherPhoto.date)
    }
}
